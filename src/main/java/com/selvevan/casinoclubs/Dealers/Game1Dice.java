/*
 * Dealer screen for recording dice results: tapping A or B stores the choice, and Done writes it
 * to the RollingDice node under nextKey. The activity itself listens on that node, so every write
 * triggers onDataChange, which recomputes nextKey before the next entry. Done is refused until the
 * first callback has set nextKey. The listener registered in onCreate is removed in onDestroy.
 */
package com.selvevan.casinoclubs.Dealers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selvevan.casinoclubs.Fire;
import com.selvevan.casinoclubs.Models.ModelRollingDice;
import com.selvevan.casinoclubs.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public class Game1Dice extends AppCompatActivity implements ValueEventListener{
    Button A,B;
    Button done;
    TextView textView;
    /**
     * "N" means nothing has been picked yet; Done checks for it before writing.
     */
    String whichIsSelected = "N";
    /**
     * Stays -1 until the first onDataChange arrives; while it does, Done shows a toast and stops.
     */
    int nextKey = -1;
    DatabaseReference databaseReference;
    ValueEventListener listener;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealer_game1);

        A = findViewById(R.id.btn_a);
        B = findViewById(R.id.btn_b);
        done = findViewById(R.id.done);
        textView = findViewById(R.id.text_ab);

        A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichIsSelected = "A";
                textView.setText(whichIsSelected);
            }
        });

        B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichIsSelected = "B";
                textView.setText(whichIsSelected);
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops any write before the key has been computed from the database.
                if(nextKey == -1){
                    Toast.makeText(getApplicationContext(),"Count -1",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(whichIsSelected.equals("N")){
                    Toast.makeText(getApplicationContext(),"select alpha",Toast.LENGTH_SHORT).show();
                }else{

                    ModelRollingDice dice = new ModelRollingDice();
                    dice.setResult(whichIsSelected);
                    // Keep databaseReference on the listened node so onDestroy can remove the listener
                    DatabaseReference entryReference = FirebaseDatabase.getInstance().getReference().child("RollingDice").child(String.valueOf(nextKey));
                    // Writing under an existing key replaces that entry. The write also fires
                    // onDataChange, which moves nextKey to the next free key.
                    entryReference.setValue(dice);

                }
            }
        });



        databaseReference = Fire.getInstance().getFirebaseDatabase().getReference().child("RollingDice");
        databaseReference.addValueEventListener(this);



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Must use the same reference and listener as the add in onCreate, or callbacks keep
        // reaching this finished activity.
        databaseReference.removeEventListener(this);
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if(snapshot.exists()) {
            // Entries use descending numeric keys starting at 100; the next key is the last key minus the entry count
            for (DataSnapshot child : snapshot.getChildren()) {
                // Each pass overwrites nextKey, so only the last child counts. Firebase returns
                // numeric keys in ascending order, so with keys 98, 99 and 100 the last is 100 and
                // nextKey becomes 100 - 3 = 97.
                nextKey = Integer.parseInt(Objects.requireNonNull(child.getKey())) - (int) snapshot.getChildrenCount();

            }

            // Shows the computed key each time the data changes.
            Toast.makeText(getApplicationContext(), String.valueOf(nextKey), Toast.LENGTH_SHORT).show();
        }else {
            // An empty node starts the sequence at 100.
            nextKey = 100;
            Toast.makeText(getApplicationContext(),String.valueOf(nextKey),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
